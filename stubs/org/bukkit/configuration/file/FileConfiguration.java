// Stand-in for the Bukkit API: YAML values under dotted paths, over the plugin's defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values, defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) throws IOException{
		this.file = file;
		this.values = new Yaml().load(file.exists() ? Files.readString(file.toPath()) : "{}");
		this.defaults = new Yaml().load(defaults);
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean copyDefaults){
		this.copyDefaults = copyDefaults;
	}

	public void set(String path, Object value){
		Map<String, Object> map = values;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++){
			map = (Map<String, Object>)map.compute(keys[i], (key, old) -> old instanceof Map ? old : new LinkedHashMap<>());
		}
		// A null value is stored as an entry here and reads then fall back to the defaults;
		// Bukkit's set removes the key instead.
		map.put(keys[keys.length - 1], value);
	}

	private static Object get(Object value, String path){
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<String, Object>)value).get(key) : null;
		}
		return value;
	}

	private Object get(String path){
		Object value = get(values, path);
		return value != null ? value : get(defaults, path);
	}

	public String getString(String path){
		return Objects.toString(get(path), null);
	}

	public double getDouble(String path){
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public void save() throws IOException{
		if(copyDefaults){
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
	}
}
