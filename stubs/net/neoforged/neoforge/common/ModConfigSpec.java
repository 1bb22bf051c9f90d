// Stand-in for NeoForge's ModConfigSpec: a TOML file through NightConfig, corrected on load.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private final Map<List<String>, String> comments = new HashMap<>();
    private CommentedFileConfig config;

    public void load(Path file) {
        file.getParent().toFile().mkdirs();
        config = CommentedFileConfig.builder(file).sync().build();
        config.load();
        spec.correct(config);
        comments.forEach(config::setComment);
        config.save();
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            commented(List.copyOf(path));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            List<String> at = new ArrayList<>(path);
            at.add(name);
            // NightConfig's correct replaces a value that fails this check with the default, so
            // 5000 loads as 1.0; NeoForge's range clamps it to the nearer bound instead, giving
            // 1000.
            spec.spec.define(commented(at), defaultValue,
                    value -> value instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
            return new DoubleValue(spec, at);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        private List<String> commented(List<String> at) {
            spec.comments.put(at, comment);
            comment = null;
            return at;
        }
    }

    public record DoubleValue(ModConfigSpec spec, List<String> path) {
        public Double get() {
            // Reads the live config on every call, with no cache and no loaded check, so a call
            // before load fails with NullPointerException; NeoForge caches the value and throws
            // IllegalStateException when the config is not loaded.
            return spec.config.<Number>get(path).doubleValue();
        }

        public void set(Double value) {
            spec.config.set(path, value);
        }

        public void save() {
            spec.config.save();
        }
    }
}
