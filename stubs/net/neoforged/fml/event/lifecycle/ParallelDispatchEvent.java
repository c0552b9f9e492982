// Stand-in for FML's ParallelDispatchEvent.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    public final List<Runnable> work = new ArrayList<>();
    /**
     * Only stores the task, unlike FML, which runs it later on the main thread and returns a
     * future.
     */
    public void enqueueWork(Runnable task) { work.add(task); }
}
