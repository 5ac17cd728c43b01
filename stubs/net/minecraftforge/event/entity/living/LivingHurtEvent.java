// Stand-in for Forge's hurt event (Forge 47), written for this mod's tests and example.
package net.minecraftforge.event.entity.living;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

/** Posted when a living entity is about to take damage. */
@Getter
@RequiredArgsConstructor
public class LivingHurtEvent extends Event {
    private final LivingEntity entity;
    /**
     * Forge's event also carries a changeable damage amount; this has none.
     */
    private final DamageSource source;
}
