// Stand-in for the Bukkit API, which can't be had here: a configuration read from and written to
// YAML by SnakeYAML; a file that doesn't exist loads as an empty configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
	private ConfigurationSection defaults = new ConfigurationSection();

	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (InputStream in = new FileInputStream(file)) {
			return load(in);
		} catch (IOException e) {
			// Bukkit logs a load failure and returns an empty configuration; this throws.
			throw new IllegalStateException("Could not load " + file, e);
		}
	}

	public static YamlConfiguration load(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		Object root = in == null ? null : new Yaml().load(in);
		if (root instanceof Map) {
			config.putAll((Map<?, ?>) root);
		}
		return config;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(), out);
		}
	}

	/**
	 * Getters ignore defaults here, unlike Bukkit's.
	 */
	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public YamlConfiguration options() {
		return this;
	}

	// Copies each default the configuration lacks into it, so that saving writes them.
	public YamlConfiguration copyDefaults(boolean copy) {
		if (copy) {
			for (Map.Entry<String, Object> entry : defaults.getValues(false).entrySet()) {
				values.putIfAbsent(entry.getKey(), entry.getValue());
			}
		}
		return this;
	}
}
