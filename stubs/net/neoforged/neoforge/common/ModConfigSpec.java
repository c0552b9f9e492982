// Stand-in for NeoForge's ModConfigSpec: values with defaults and comments, set from the config file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    public final List<BooleanValue> values;
    private ModConfigSpec(List<BooleanValue> values) { this.values = values; }
    public static class Builder {
        private final List<BooleanValue> values = new ArrayList<>();
        private String comment = "";
        public Builder comment(String comment) { this.comment = comment; return this; }
        public BooleanValue define(String path, boolean defaultValue) {
            BooleanValue value = new BooleanValue(path, comment, defaultValue);
            values.add(value);
            comment = "";
            return value;
        }
        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }
    public static class BooleanValue {
        public final String path, comment;
        public final boolean defaultValue;
        private boolean value;
        BooleanValue(String path, String comment, boolean defaultValue) { this.path = path; this.comment = comment; this.defaultValue = value = defaultValue; }
        /**
         * Returns the default until set, unlike NeoForge, which throws if the config file has not
         * been loaded.
         */
        public Boolean get() { return value; }
        public void set(boolean value) { this.value = value; }
    }
}
