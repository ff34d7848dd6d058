// Stand-in for Minecraft's Level: block states by position, block entities, entities, rain and signals.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private final boolean isClientSide;
    private float rainLevel;
    private Biome.Precipitation precipitation = Biome.Precipitation.RAIN;

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public boolean isClientSide() { return isClientSide; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        // Ignores flags and notifies no neighbours; Minecraft uses the flags to decide updates and
        // client sync.
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        // Drops nothing and returns true even on air; Minecraft returns false for air and drops
        // loot when dropBlock is true.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * Does nothing here; Minecraft notifies each neighbour of the change.
     */
    public void updateNeighborsAt(BlockPos pos, Block block) { }

    /** The signal the state at pos gives: a redstone block 15, else its POWER value, else 0. */
    public int getSignal(BlockPos pos, Direction direction) {
        BlockState state = getBlockState(pos);
        // Ignores direction and reads POWER from any block; Minecraft asks the state for its
        // signal toward the direction.
        if (state.is(Blocks.REDSTONE_BLOCK)) return 15;
        return state.hasProperty(BlockStateProperties.POWER) ? state.getValue(BlockStateProperties.POWER) : 0;
    }

    public void setRainLevel(float level) { rainLevel = level; }
    public boolean isRaining() { return rainLevel > 0.2F; }

    /** The whole level is one biome; a desert has none. */
    public void setPrecipitation(Biome.Precipitation precipitation) { this.precipitation = precipitation; }

    /** Rain falls at pos: raining, open sky, and the biome's precipitation is rain. */
    public boolean isRainingAt(BlockPos pos) {
        return isRaining() && canSeeSky(pos) && precipitation == Biome.Precipitation.RAIN;
    }

    /** True when no block at or above pos is set to anything but air. */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(e -> !e.getValue().isAir() && e.getKey().getX() == pos.getX()
                && e.getKey().getZ() == pos.getZ() && e.getKey().getY() >= pos.getY());
    }

    public DamageSources damageSources() { return damageSources; }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    /** Called by Entity.remove. */
    public void removeEntity(Entity entity) { entities.remove(entity); }

    public Entity getEntity(int id) {
        return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.isAlive() && e.getBoundingBox().intersects(box))
                .map(type::cast).toList();
    }

    public List<Player> players() {
        return entities.stream().filter(e -> e instanceof Player).map(Player.class::cast).toList();
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { }
}
