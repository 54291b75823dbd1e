package com.jalnevex.advanced_mobs.client.renderer.layer;

import com.jalnevex.advanced_mobs.AdvancedMobs;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * All textures and glowing render types are built once in the constructor, not each frame; eyes
 * that do not glow take the game's lit render type of their texture.
 */
public class EntityEyesLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final ResourceLocation[] eyeTextures;
    private final RenderType[] renderTypes;
    /**
     * May return any integer. The value is clamped to a valid index before use.
     */
    private final Function<T, Integer> stateProvider;
    /**
     * Used only when the entity does not implement EntityEyeState.
     */
    private final Function<Integer, Boolean> brightnessProvider;

    /**
     * Создает слой глаз с настраиваемым числом состояний
     *
     * @param parent Родительский рендер слой
     * @param baseTexturePath Базовый путь к текстуре глаз (например "textures/entity/enderman/enderman_eyes")
     * @param stateCount Количество состояний глаз
     * @param stateProvider Функция получения текущего состояния глаз сущности
     * @param brightnessProvider Функция определения настройки свечения для каждого состояния
     */
    public EntityEyesLayer(
            RenderLayerParent<T, M> parent,
            String baseTexturePath,
            int stateCount,
            Function<T, Integer> stateProvider,
            Function<Integer, Boolean> brightnessProvider
    ) {
        // stateCount must be at least 1. With 0 the arrays are empty and rendering fails on index
        // 0.
        super(parent);

        this.stateProvider = stateProvider;
        this.brightnessProvider = brightnessProvider;

        // Создаем массивы для текстур и рендер-типов
        this.eyeTextures = new ResourceLocation[stateCount];
        // Index i of both arrays belongs to eye state i.
        this.renderTypes = new RenderType[stateCount];

        // Инициализируем текстуры и рендер-типы
        for (int i = 0; i < stateCount; i++) {
            // Определяем суффикс для текстуры
            String suffix = (i == 0) ? "" : "_" + getStateSuffix(i);
            // For example, "textures/entity/zombie/brutal_zombie_eyes" with state 1 gives
            // advanced_mobs:textures/entity/zombie/brutal_zombie_eyes_enraged.png.
            this.eyeTextures[i] = new ResourceLocation(AdvancedMobs.MODID, baseTexturePath + suffix + ".png");
            this.renderTypes[i] = RenderType.m_110488_(this.eyeTextures[i]);
        }
    }

    /**
     * Получить суффикс для имени текстуры в зависимости от состояния
     * По умолчанию использует числовые суффиксы, но можно переопределить
     */
    protected String getStateSuffix(int state) {
        // По умолчанию используем state1, state2, и т.д.
        return "state" + state;
    }

    /**
     * Invisible entities get no eyes at all.
     */
    @Override
    public void m_6494_(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            T entity,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        // Проверяем, что существо не невидимо
        if (!entity.m_20145_()) {
            // Получаем текущее состояние глаз
            int state = stateProvider.apply(entity);

            // Проверяем, находится ли состояние в допустимом диапазоне
            state = Math.max(0, Math.min(state, renderTypes.length - 1));

            // With four states, 7 becomes 3 and -1 becomes 0.
            RenderType eyesRenderType = renderTypes[state];
            VertexConsumer vertexConsumer = buffer.m_6299_(eyesRenderType);

            // The provider's answer is replaced whenever the entity implements EntityEyeState.
            boolean useFullBrightness = brightnessProvider.apply(state);
            EntityEyeState eyeState = EntityEyeState.getIfImplements(entity);
            if (eyeState != null) {
                useFullBrightness = eyeState.useFullBrightness(state);
            }

            // Рисуем модель с учетом настроек светимости
            if (useFullBrightness) {
                // Glowing eyes draw at full light; the others draw lit by the entity's own light.
                this.m_117386_().m_7695_(poseStack, vertexConsumer, 15728640, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            } else {
                this.m_117386_().m_7695_(poseStack, buffer.m_6299_(RenderType.m_110458_(this.eyeTextures[state])), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    /**
     * Универсальный метод создания слоя глаз для сущностей, реализующих EntityEyeState
     */
    public static <T extends LivingEntity, M extends EntityModel<T>> EntityEyesLayer<T, M> forEntityEyeState(
            RenderLayerParent<T, M> parent,
            String baseTexturePath,
            int stateCount
    ) {
        // The state comes from EntityEyeState, with 0 for other entities. Brightness is on for all
        // states.
        return new EntityEyesLayer<>(
                parent,
                baseTexturePath,
                stateCount,
                entity -> {
                    EntityEyeState eyeState = EntityEyeState.getIfImplements(entity);
                    return eyeState != null ? eyeState.getEyeState() : 0;
                },
                state -> true // По умолчанию full brightness для всех состояний
        );
    }
}
