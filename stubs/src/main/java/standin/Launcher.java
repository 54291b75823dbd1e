// Stand-in only: plays the game's part once. It loads the mod, builds a flat world at the
// difficulty given on the command line with one player, uses each of the mod's spawn eggs in front
// of the player, runs the given number of ticks and prints what it saw.
//
//     java standin.Launcher [peaceful|easy|normal|hard] [ticks]
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) {
        Difficulty difficulty = Difficulty.valueOf((args.length > 0 ? args[0] : "normal").toUpperCase(Locale.ROOT));
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 100;
        Path gameDir = Path.of(System.getProperty("standin.gameDir", "run"));

        Loader loader = Loader.load(gameDir);
        String modId = loader.modId();
        System.out.println("Loaded mod " + modId + " (" + loader.modInstance().getClass().getName() + ")");
        System.out.println("Entity types: " + names(ForgeRegistries.ENTITY_TYPES.getKeys(), modId));
        System.out.println("Items:        " + names(ForgeRegistries.ITEMS.getKeys(), modId));
        System.out.println("Renderers:    " + loader.minecraft().m_91290_().getRenderers().size());

        Game game = loader.startGame(difficulty);
        ServerLevel level = game.level();
        ServerPlayer player = game.player();
        System.out.println("World: flat, difficulty " + difficulty.m_19036_() + ", player at " + player.m_20183_());

        List<Entity> spawned = new ArrayList<>();
        int index = 0;
        for (ResourceLocation key : ForgeRegistries.ITEMS.getKeys()) {
            Item item = ForgeRegistries.ITEMS.getValue(key);
            if (key.m_135827_().equals(modId) && item instanceof SpawnEggItem egg) {
                BlockPos pos = player.m_20183_().m_7918_(-13 + 2 * index++, 0, 6);
                Entity entity = egg.m_43228_(null).m_262496_(level, pos, MobSpawnType.SPAWN_EGG);
                if (entity != null) {
                    spawned.add(entity);
                }
            }
        }
        System.out.println("Spawned " + spawned.size() + " mobs from spawn eggs; running " + ticks + " ticks");
        // The game's ServerLevel has no such log; clearing it here drops whatever was recorded
        // while the eggs were used, so the counts printed after the run cover only the ticks.
        level.log().clear();
        game.tick(ticks);

        System.out.println();
        System.out.println("Mobs after " + ticks + " ticks:");
        for (Entity entity : spawned) {
            System.out.println("  " + describe(entity));
        }
        System.out.println("  player: " + describe(player));

        LevelLog log = level.log();
        System.out.println();
        System.out.println("Entities added: " + counts(log.added(), entity -> entity.m_6095_().toString()));
        System.out.println("Sounds played:  " + counts(log.sounds(), sound -> sound.sound().toString()));
        System.out.println("Particles sent: " + log.particles().stream().collect(Collectors.groupingBy(
                particles -> particles.type().toString(), TreeMap::new, Collectors.summingInt(LevelLog.Particles::count))));
        System.out.println("Explosions:     " + log.explosions().size());
        System.out.println("Client copies:  " + game.clientLevel().entities().size() + " entities; client particles: "
                + game.clientLevel().log().particles().size() + " requests");
    }

    private static String names(java.util.Set<ResourceLocation> keys, String modId) {
        List<String> names = keys.stream().filter(key -> key.m_135827_().equals(modId)).map(ResourceLocation::m_135815_).toList();
        return names.size() + " " + names;
    }

    private static <T> Map<String, Long> counts(List<T> entries, Function<T, String> name) {
        return entries.stream().collect(Collectors.groupingBy(name, TreeMap::new, Collectors.counting()));
    }

    private static String describe(Entity entity) {
        StringBuilder line = new StringBuilder(String.format(Locale.ROOT, "%-34s at (%.1f, %.1f, %.1f)",
                entity.m_6095_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
        if (entity.m_213877_()) {
            line.append(" removed (").append(entity.m_146911_()).append(")");
        }
        if (entity instanceof LivingEntity living) {
            line.append(String.format(Locale.ROOT, " health %.1f/%.1f", living.m_21223_(), living.m_21233_()));
            if (living.m_21051_(Attributes.f_22281_) != null) {
                line.append(String.format(Locale.ROOT, " attack %.2f", living.m_21133_(Attributes.f_22281_)));
            }
            if (!living.m_21220_().isEmpty()) {
                line.append(" effects ").append(living.m_21220_());
            }
        }
        if (entity instanceof Mob mob && mob.m_5448_() != null) {
            line.append(" target ").append(mob.m_5448_().m_6095_());
        }
        return line.toString();
    }
}
