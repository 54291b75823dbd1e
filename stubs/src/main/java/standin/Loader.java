// Stand-in only: the host's part of loading a mod, done plainly, as Forge does it:
// 1. find the @Mod class and the @Mod.EventBusSubscriber classes of each mod with a
//    META-INF/mods.toml on the class path, and register the subscribers on the mod bus or the game
//    bus as their bus says (the stand-in is an integrated client, so client-only ones too);
// 2. construct the @Mod class;
// 3. fire the registry event, EntityAttributeCreationEvent, load each registered config from
//    config/<modid>-<type>.toml (written with defaults when absent, a bad or out-of-range value
//    reset to its default) and fire ModConfigEvent.Loading, then FMLCommonSetupEvent and its queued
//    work, FMLClientSetupEvent, EntityRenderersEvent.RegisterRenderers (each renderer is then
//    built) and BuildCreativeModeTabContentsEvent for each tab.
// startGame then builds the integrated server and client and fires ServerStartingEvent.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Loader {
    private static Loader loaded;

    private final Path gameDir;
    private final Minecraft minecraft = new Minecraft();
    private final List<ModConfig> configs = new ArrayList<>();
    private IEventBus modEventBus;
    private String modId;
    private Object modInstance;

    private Loader(Path gameDir) {
        this.gameDir = gameDir;
    }

    /** Loads the mod once per run; later calls return the same loader. */
    public static synchronized Loader load(Path gameDir) {
        if (loaded == null) {
            Loader loader = new Loader(gameDir);
            loader.loadMod();
            loaded = loader;
        }
        return loaded;
    }

    public String modId() {
        return modId;
    }

    public Object modInstance() {
        return modInstance;
    }

    public Minecraft minecraft() {
        return minecraft;
    }

    public List<ModConfig> configs() {
        return Collections.unmodifiableList(configs);
    }

    public Path configFile(ModConfig config) {
        return gameDir.resolve("config").resolve(config.getFileName());
    }

    private void loadMod() {
        Class<?> modClass = null;
        List<Class<?>> classes = modClasses();
        for (Class<?> clazz : classes) {
            if (clazz.isAnnotationPresent(Mod.class)) {
                modClass = clazz;
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod class found beside a META-INF/mods.toml");
        }
        modId = modClass.getAnnotation(Mod.class).value();
        modEventBus = new EventBus();
        for (Class<?> clazz : classes) {
            Mod.EventBusSubscriber subscriber = clazz.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && List.of(subscriber.value()).contains(FMLEnvironment.dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(clazz);
            }
        }

        ModLoadingContext context = ModLoadingContext.begin(modId, modEventBus);
        try {
            Constructor<?> constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            modInstance = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e);
        }

        modEventBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modEventBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modEventBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));

        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        modEventBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);

        configs.addAll(context.getConfigs());
        for (ModConfig config : configs) {
            readConfig(config);
            modEventBus.post(new ModConfigEvent.Loading(config));
        }

        FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
        modEventBus.post(commonSetup);
        commonSetup.runQueuedWork();
        modEventBus.post(new FMLClientSetupEvent());

        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modEventBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        EntityRendererProvider.Context rendererContext = new EntityRendererProvider.Context(dispatcher, minecraft.m_167973_(), new ModelManager());
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        providers.forEach((type, provider) -> renderers.put(type, provider.m_174009_(rendererContext)));
        dispatcher.setRenderers(renderers);

        for (Map.Entry<ResourceKey<CreativeModeTab>, CreativeModeTab> tab : CreativeModeTabs.tabs().entrySet()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab.getValue(), tab.getKey());
            modEventBus.post(event);
            tab.getValue().setDisplayItems(event.getEntries());
        }
    }

    /** What Forge does when a config file changes on disk: read it again and fire ModConfigEvent.Reloading. */
    public void reloadConfigs() {
        for (ModConfig config : configs) {
            readConfig(config);
            modEventBus.post(new ModConfigEvent.Reloading(config));
        }
    }

    private void readConfig(ModConfig config) {
        Path file = configFile(config);
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig fileConfig = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        fileConfig.load();
        ForgeConfigSpec spec = (ForgeConfigSpec) config.getSpec();
        if (spec.correct(fileConfig) > 0) {
            fileConfig.save();
        }
        spec.setConfig(fileConfig);
    }

    /** Starts the integrated server with its flat world at the difficulty, and the client that shows it. */
    public Game startGame(Difficulty difficulty) {
        return new Game(minecraft, difficulty);
    }

    /** The classes of each class path folder that holds a META-INF/mods.toml. */
    private static List<Class<?>> modClasses() {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        try {
            Enumeration<URL> tomls = classLoader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                Path root = Paths.get(tomls.nextElement().toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }
}
