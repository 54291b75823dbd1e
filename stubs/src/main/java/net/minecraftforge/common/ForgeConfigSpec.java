// Stand-in for Forge's config specification: a list of ranged values with defaults and comments,
// backed by a night-config CommentedConfig once the stand-in loader has read the config file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = Collections.unmodifiableList(values);
        values.forEach(value -> value.spec = this);
    }

    public void setConfig(CommentedConfig config) {
        // Only stores the config; Forge's setConfig also corrects an invalid config and saves it.
        this.childConfig = config;
    }

    /** Sets each missing or invalid value to its default and each comment; returns how many values changed. */
    public int correct(CommentedConfig config) {
        int changed = 0;
        // Entries not in the spec stay in the config, where Forge's correct removes them.
        for (ConfigValue<?> value : values) {
            if (!value.test(config.get(value.path))) {
                config.set(value.path, value.defaultSupplier.get());
                changed++;
            }
            config.setComment(value.path, value.comment);
        }
        return changed;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(path, () -> defaultValue, min, max,
                    comment + "\nRange: " + min + " ~ " + max);
            values.add(value);
            comment = "";
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final String path;
        final Supplier<T> defaultSupplier;
        final String comment;
        ForgeConfigSpec spec;

        ConfigValue(String path, Supplier<T> defaultSupplier, String comment) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.comment = comment;
        }

        @Override
        public T get() {
            if (spec == null || spec.childConfig == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            // Reads the config on every call with no fallback, while Forge's value caches the
            // result and gives the default for a missing entry.
            return convert(spec.childConfig.get(path));
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) {
            return (T) raw;
        }

        boolean test(Object raw) {
            return raw != null;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(String path, Supplier<Double> defaultSupplier, double min, double max, String comment) {
            super(path, defaultSupplier, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }

        @Override
        boolean test(Object raw) {
            return raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max;
        }
    }
}
