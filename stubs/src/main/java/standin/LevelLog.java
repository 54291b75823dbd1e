// Stand-in only: what a level was asked to do that the game would draw, play or simulate on its
// own (sounds, particles, explosions, added entities), kept for the launcher and the tests to read.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class LevelLog {
    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    /** One request: count is 1 for a single particle, whose spread is then its velocity. */
    public record Particles(ParticleOptions type, double x, double y, double z, int count,
                            double xSpread, double ySpread, double zSpread, double speed) {
    }

    public record Explosion(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
    }

    private final List<Sound> sounds = new ArrayList<>();
    private final List<Particles> particles = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();
    private final List<Entity> added = new ArrayList<>();

    public void sound(Sound sound) {
        sounds.add(sound);
    }

    public void particles(Particles request) {
        particles.add(request);
    }

    public void explosion(Explosion explosion) {
        explosions.add(explosion);
    }

    public void added(Entity entity) {
        added.add(entity);
    }

    public List<Sound> sounds() {
        return Collections.unmodifiableList(sounds);
    }

    public List<Particles> particles() {
        return Collections.unmodifiableList(particles);
    }

    public List<Explosion> explosions() {
        return Collections.unmodifiableList(explosions);
    }

    public List<Entity> added() {
        return Collections.unmodifiableList(added);
    }

    public boolean played(SoundEvent sound) {
        return sounds.stream().anyMatch(entry -> entry.sound() == sound);
    }

    /** The total number of particles of the type asked for. */
    public int particleCount(ParticleOptions type) {
        return particles.stream().filter(entry -> entry.type() == type).mapToInt(Particles::count).sum();
    }

    public <T extends Entity> List<T> added(Class<T> type) {
        return added.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public void clear() {
        sounds.clear();
        particles.clear();
        explosions.clear();
        added.clear();
    }
}
