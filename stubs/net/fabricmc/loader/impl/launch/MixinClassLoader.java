// Stand-in for Fabric Loader's launcher: applies the mod's mixins with the real Mixin library.
package net.fabricmc.loader.impl.launch;
import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
public final class MixinClassLoader extends ClassLoader {
	static { registerAsParallelCapable(); }
	static IMixinTransformerFactory factory;
	IMixinTransformer transformer;
	public MixinClassLoader(ClassLoader parent) { super(parent); }
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		// Only names beginning net., com.github., com.mojang. or mezz., minus the loader's own
		// impl classes, are read here and run through Mixin; the rest goes to the parent, whereas
		// Fabric Loader passes game and mod classes through Mixin in general.
		if (name.startsWith("net.fabricmc.loader.impl.") || !name.matches("(net|com\\.github|com\\.mojang|mezz)\\..*")) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			var loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes = transformer().transformClassBytes(name, name, bytes(name));
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			return loaded;
		}
	}
	private byte[] bytes(String name) throws ClassNotFoundException {
		try (var in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}
	private synchronized IMixinTransformer transformer() {
		if (transformer != null) return transformer;
		System.setProperty("mixin.service", Service.class.getName());
		MixinBootstrap.init();
		try (var reader = new InputStreamReader(getParent().getResourceAsStream("fabric.mod.json"))) {
			// Mixin configs come only from this mod's fabric.mod.json mixins array; Fabric Loader
			// gathers the configs of every loaded mod.
			JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
			var phase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			phase.setAccessible(true);
			phase.invoke(null, MixinEnvironment.Phase.INIT);
			phase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (ReflectiveOperationException | IOException e) {
			throw new IllegalStateException("Cannot start Mixin", e);
		}
		// The side is fixed to client here; Fabric Loader sets it from the environment it launches
		// in.
		MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		return transformer = factory.createTransformer();
	}
	public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
		public String getName() { return "DragonMountsStandIn"; }
		public boolean isValid() { return true; }
		public IClassProvider getClassProvider() { return this; }
		public IClassBytecodeProvider getBytecodeProvider() { return this; }
		public ITransformerProvider getTransformerProvider() { return null; }
		public IClassTracker getClassTracker() { return null; }
		public IMixinAuditTrail getAuditTrail() { return null; }
		public Collection<String> getPlatformAgents() { return List.of(); }
		public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		public InputStream getResourceAsStream(String name) { return loader().getResourceAsStream(name); }
		protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
		public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory f) factory = f;
			super.offer(internal);
		}
		private static MixinClassLoader loader() { return (MixinClassLoader) ClassLoader.getSystemClassLoader(); }
		public URL[] getClassPath() { return new URL[0]; }
		public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
		public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, loader()); }
		public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
		public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }
		public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }
		public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
			var node = new ClassNode();
			new ClassReader(loader().bytes(name.replace('/', '.'))).accept(node, flags);
			return node;
		}
	}
	public static final class Properties implements IGlobalPropertyService {
		private record Key(String name) implements IPropertyKey {}
		final Map<IPropertyKey, Object> values = new HashMap<>();
		public IPropertyKey resolveKey(String name) { return new Key(name); }
		public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
		public void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
		public <T> T getProperty(IPropertyKey key, T fallback) { return (T) values.getOrDefault(key, fallback); }
		public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(values.get(key), fallback); }
	}
}
