/*
 * Describes one distance band, from minDist to maxDist, together with weights keyed by biome name.
 * Its Codec reads and writes the band as a record of those three fields.
 */
package net.mcreator.dimensionparasite.world.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

public class LayerConfig {
        /**
         * Each fieldOf entry is required. biomeWeights decodes from an object whose string keys
         * map to double values.
         */
        public static final Codec<LayerConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                        Codec.DOUBLE.fieldOf("minDist").forGetter(LayerConfig::getMinDist),
                        Codec.DOUBLE.fieldOf("maxDist").forGetter(LayerConfig::getMaxDist),
                        Codec.unboundedMap(Codec.STRING, Codec.DOUBLE).fieldOf("biomeWeights").forGetter(LayerConfig::getBiomeWeights))
                .apply(instance, LayerConfig::new));

        private final double minDist;
        private final double maxDist;
        private final Map<String, Double> biomeWeights;

        public LayerConfig(double minDist, double maxDist, Map<String, Double> biomeWeights) {
            this.minDist = minDist;
            this.maxDist = maxDist;
            this.biomeWeights = biomeWeights;
        }

        public double getMinDist() {
            return minDist;
        }

        public double getMaxDist() {
            return maxDist;
        }

        public Map<String, Double> getBiomeWeights() {
            return biomeWeights;
        }

        /**
         * Both bounds are inclusive: with minDist 100 and maxDist 200, distances 100 and 200 match
         * but 200.5 does not; if minDist exceeds maxDist, no distance matches.
         */
        public boolean contains(double dist) {
            return dist >= minDist && dist <= maxDist;
        }
    }
