// Stand-in for the Bukkit API, which can't be had here: a section maps keys to values, nested
// sections among them.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

	// Nested maps become sections.
	protected void putAll(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			if (entry.getValue() instanceof Map) {
				createSection(String.valueOf(entry.getKey()), (Map<?, ?>) entry.getValue());
			} else {
				values.put(String.valueOf(entry.getKey()), entry.getValue());
			}
		}
	}

	// Sections become nested maps again, for writing.
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return map;
	}

	public Set<String> getKeys(boolean deep) {
		// The deep flag is ignored, so only top-level keys come back; in Bukkit, passing true also
		// lists nested paths.
		return values.keySet();
	}

	public Map<String, Object> getValues(boolean deep) {
		return new LinkedHashMap<String, Object>(values);
	}

	public void set(String path, Object value) {
		// The path is stored as one key; Bukkit splits it at dots into nested sections.
		values.put(path, value);
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null || value instanceof ConfigurationSection ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (values.get(path) instanceof List) {
			for (Object item : (List<?>) values.get(path)) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = values.get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public ConfigurationSection createSection(String path) {
		return createSection(path, new LinkedHashMap<String, Object>());
	}

	public ConfigurationSection createSection(String path, Map<?, ?> map) {
		ConfigurationSection section = new ConfigurationSection();
		section.putAll(map);
		values.put(path, section);
		return section;
	}
}
