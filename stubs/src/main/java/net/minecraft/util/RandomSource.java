// Stand-in for the game's random source. Every source the stand-in creates is seeded from one
// fixed sequence, so a run repeats.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        return Seeds.next();
    }

    static RandomSource m_216335_(long seed) {
        return new Seeded(seed);
    }

    int m_188503_(int bound);

    double m_188500_();

    float m_188501_();

    long m_188505_();

    boolean m_188499_();

    double m_188583_();

    final class Seeded implements RandomSource {
        private final Random random;

        Seeded(long seed) {
            this.random = new Random(seed);
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public long m_188505_() {
            return random.nextLong();
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public double m_188583_() {
            return random.nextGaussian();
        }
    }

    /** The fixed sequence that seeds the stand-in's sources; the launcher and tests may restart it. */
    final class Seeds {
        private static Random seeds = new Random(20230612L);

        public static synchronized void restart(long seed) {
            seeds = new Random(seed);
        }

        static synchronized RandomSource next() {
            return new Seeded(seeds.nextLong());
        }
    }
}
