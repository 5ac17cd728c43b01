// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.entity;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** An entity that can be hurt and remembers who hurt it last. */
@Getter
@Setter
public class LivingEntity extends Entity {

    /**
     * Minecraft's setter also records the tick; this one only stores.
     */
    private @Nullable LivingEntity lastHurtByMob;

    public LivingEntity(EntityType type, Level level) {
        super(type, level);
    }
}
