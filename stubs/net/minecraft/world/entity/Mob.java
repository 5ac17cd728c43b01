// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.entity;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A living entity with a target to attack. */
@Getter
@Setter
public class Mob extends LivingEntity {

    private @Nullable LivingEntity target;

    public Mob(EntityType type, Level level) {
        super(type, level);
    }
}
