package com.jalnevex.advanced_mobs.boss;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.LivingEntity;

/**
 * Contract for bosses. The name and color getters give the arguments that
 * BossBarHandler.createBossBar takes.
 */
public interface SpecialBossMob {
    /**
     * Получить название босса для отображения
     */
    Component getBossName();

    /**
     * Получить цвет босс-бара
     */
    BossEvent.BossBarColor getBossBarColor();

    /**
     * Метод, вызываемый когда игрок входит в зону действия босса
     */
    void onPlayerEnterBossRange(ServerPlayer player);

    /**
     * Метод, вызываемый когда игрок выходит из зоны действия босса
     */
    void onPlayerLeaveBossRange(ServerPlayer player);

    /**
     * Метод, вызываемый при получении урона
     */
    void onBossDamage(float health, LivingEntity attacker);

    /**
     * Получить текущую фазу босса
     */
    int getCurrentPhase();

    /**
     * Вызывается при переходе босса в новую фазу
     */
    void onPhaseChange(int newPhase);
}
