// Stand-in for Forge 47's mod loading: reads mods.toml, builds the @Mod class, registers the subscribers, fires the load events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static EventBus modBus;
    private static Object mod;

    private ModLoader() {}

    /** The mod's event bus once loaded. */
    public static EventBus modBus() { return modBus; }

    public static Object mod() { return mod; }

    /** Loads the mod once; later calls do nothing. */
    public static synchronized void load() {
        if (modBus != null) return;
        try {
            String modId = modId();
            modBus = new EventBus();
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            List<Class<?>> classes = classes();
            for (Class<?> c : classes) {
                Mod m = c.getAnnotation(Mod.class);
                if (m != null && m.value().equals(modId)) mod = c.getDeclaredConstructor().newInstance();
            }
            if (mod == null) throw new IllegalStateException("No @Mod class for " + modId);
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s == null || !(s.modid().isEmpty() || s.modid().equals(modId))) continue;
                if (!Arrays.asList(s.value()).contains(DistExecutor.DIST)) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            // the vanilla entries are there before any mod entry
            Class.forName(EntityType.class.getName());
            Class.forName(Items.class.getName());
            // RegisterEvent goes out once per registry in ForgeRegistries.ALL's order; Forge fixes
            // its own order, with blocks before items.
            for (IForgeRegistry<?> r : List.copyOf(ForgeRegistries.ALL.values())) modBus.post(new RegisterEvent(r));
            modBus.post(new EntityAttributeCreationEvent());
            // Posted on this thread in one pass; Forge dispatches common setup to mods in parallel
            // on worker threads.
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static String modId() throws IOException {
        try (InputStream in = ModLoader.class.getResourceAsStream("/META-INF/mods.toml")) {
            if (in == null) throw new IOException("No META-INF/mods.toml");
            // Only the first modId in the file is taken, by pattern; Forge parses the TOML and
            // loads each mods entry.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IOException("No modId in mods.toml");
            return m.group(1);
        }
    }

    /** Every class beside mods.toml, read without being initialised. */
    private static List<Class<?>> classes() throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
