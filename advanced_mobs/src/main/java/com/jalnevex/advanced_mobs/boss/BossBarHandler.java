package com.jalnevex.advanced_mobs.boss;

import com.jalnevex.advanced_mobs.AdvancedMobs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.LivingEntity;

/**
 * Holds at most one bar per entity UUID. The map is static, so it is shared by every level on the
 * server.
 */
public class BossBarHandler {
    private static final Map<UUID, ServerBossEvent> ACTIVE_BOSS_BARS = new HashMap<>();

    /**
     * Создает босс-бар для сущности
     */
    public static void createBossBar(LivingEntity entity, Component name, BossEvent.BossBarColor color) {
        // The old bar is removed first so that recreating a bar never leaves a stale one on
        // players' screens.
        UUID entityId = entity.m_20148_();

        // Сначала удаляем старый босс-бар, если он существует
        removeBossBar(entityId);

        // Создаем новый босс-бар
        ServerBossEvent bossBar = new ServerBossEvent(name, color, BossEvent.BossBarOverlay.PROGRESS);
        // The bar starts with no players. They are added through addPlayerToBossBar.
        ACTIVE_BOSS_BARS.put(entityId, bossBar);

        // Сразу же обновляем его до корректного значения
        updateBossBar(entity);
    }

    /**
     * Обновляет прогресс босс-бара
     */
    public static void updateBossBar(LivingEntity entity) {
        UUID entityId = entity.m_20148_();
        // An entity without a bar is ignored, so this is safe to call every tick.
        ServerBossEvent bossBar = ACTIVE_BOSS_BARS.get(entityId);

        // Health is clamped into 0..1. For example, 30 health of max 20 gives 1.0, and -5 of 20
        // gives 0.0.
        if (bossBar != null) {
            // Рассчитываем правильный прогресс здоровья
            float healthPercent = Math.max(0.0f, Math.min(1.0f, entity.m_21223_() / entity.m_21233_()));

            // Устанавливаем прогресс
            bossBar.m_142711_(healthPercent);

            // Если сущность мертва или удалена, удаляем бар
            if (entity.m_21224_() || !entity.m_6084_() || entity.m_21223_() <= 0) {
                // The progress is set before removal, so a dying entity's last update still shows
                // the final value.
                removeBossBar(entityId);
            }
        }
    }

    /**
     * Проверяет наличие босс-бара для сущности
     */
    public static boolean hasBossBar(UUID entityId) {
        // Returns false after removeBossBar, including the removal done by updateBossBar on death.
        return ACTIVE_BOSS_BARS.containsKey(entityId);
    }

    /**
     * Добавляет игрока в список наблюдающих за босс-баром
     */
    public static void addPlayerToBossBar(UUID entityId, ServerPlayer player) {
        // Does nothing when the entity has no bar.
        ServerBossEvent bossBar = ACTIVE_BOSS_BARS.get(entityId);
        if (bossBar != null) {
            bossBar.m_6543_(player);
        }
    }

    /**
     * Удаляет игрока из списка наблюдающих за босс-баром
     */
    public static void removePlayerFromBossBar(UUID entityId, ServerPlayer player) {
        // Does nothing when the entity has no bar.
        ServerBossEvent bossBar = ACTIVE_BOSS_BARS.get(entityId);
        if (bossBar != null) {
            bossBar.m_6539_(player);
        }
    }

    /**
     * Удаляет босс-бар для сущности
     */
    public static void removeBossBar(UUID entityId) {
        // The entry leaves the map before the bar is hidden, so it is gone even if hiding throws.
        ServerBossEvent bossBar = ACTIVE_BOSS_BARS.remove(entityId);
        if (bossBar != null) {
            // Полностью удаляем бар с экрана
            try {
                bossBar.m_8321_(false);
                bossBar.m_7706_();

                // Попытка принудительно обновить и убрать бар с экрана
                bossBar.m_6456_(Component.m_237113_(""));
            } catch (Exception e) {
                // The exception is logged and not rethrown, so the caller goes on.
                AdvancedMobs.LOGGER.error("Error while removing boss bar: " + e.getMessage());
            }
        } else {
            AdvancedMobs.LOGGER.warn("Attempted to remove non-existent boss bar for entity: " + entityId);
        }
    }
}
