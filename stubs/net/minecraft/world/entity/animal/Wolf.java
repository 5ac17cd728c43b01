// Stand-in for Minecraft 1.20.1 (the game), written for this mod's tests and example.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A neutral mob that a player can own. */
@Getter
@Setter
public class Wolf extends Mob implements NeutralMob, OwnableEntity {

    private @Nullable UUID persistentAngerTarget;
    private int remainingPersistentAngerTime;
    private @Nullable UUID ownerUUID;

    public Wolf(Level level) {
        super(EntityType.WOLF, level);
    }
}
