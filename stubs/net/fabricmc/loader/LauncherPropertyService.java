// Stand-in for Fabric Loader's Mixin global properties: a plain map
package net.fabricmc.loader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

public final class LauncherPropertyService implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey {}

    private final Map<IPropertyKey, Object> map = Collections.synchronizedMap(new HashMap<>());

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public void setProperty(IPropertyKey key, Object value) { map.put(key, value); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key) { return (T) map.get(key); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T def) { return (T) map.getOrDefault(key, def); }

    @Override
    public String getPropertyString(IPropertyKey key, String def) {
        Object v = map.get(key);
        return v != null ? v.toString() : def;
    }
}
