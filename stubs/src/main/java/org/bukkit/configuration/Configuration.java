// Stand-in for the Bukkit API (stubs/, see README): only what BlueStorm calls.
package org.bukkit.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file read into nested maps; paths are dotted, e.g. Settings.StormMinecarts. */
public class Configuration
{
	private final File file;
	private Map<String, Object> root = new LinkedHashMap<>();

	public Configuration(File file)
	{
		this.file = file;
		if (!file.exists()) return;
		// A read failure throws here, where Bukkit's loader logs it and leaves the configuration
		// empty.
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			Map<String, Object> read = new Yaml().load(in);
			if (read != null) root = read;
		}
		catch (IOException ex) { throw new UncheckedIOException(ex); }
	}

	/** The value's text, or null where the path holds no value. */
	public String getString(String path)
	{
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null || value instanceof Map ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(map.get(keys[i]) instanceof Map)) map.put(keys[i], new LinkedHashMap<String, Object>());
			map = (Map<String, Object>) map.get(keys[i]);
		}
		// A null value stays as a key mapped to null, where Bukkit's set removes the key.
		map.put(keys[keys.length - 1], value);
	}

	public void save() throws IOException
	{
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(root, out);
		}
	}
}
