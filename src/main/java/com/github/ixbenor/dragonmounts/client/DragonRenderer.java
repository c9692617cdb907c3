package com.github.ixbenor.dragonmounts.client;

import com.github.ixbenor.dragonmounts.DragonCrossplay;
import com.github.ixbenor.dragonmounts.dragon.TameableDragon;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/** Draws a dragon with its breed's body texture, sized by its age. */
public final class DragonRenderer extends MobRenderer<TameableDragon, DragonRenderer.State, EntityModel<DragonRenderer.State>> {
    private static final DragonCrossplay.Presentation PRESENTATION = new DragonCrossplay.Presentation();

    public DragonRenderer(EntityRendererProvider.Context context) {
        super(context, new EntityModel<>(), 2);
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(TameableDragon dragon, State state, float partialTick) {
        super.extractRenderState(dragon, state, partialTick);
        state.scale *= dragon.getAgeScale();
        // "dragonmounts:entity/dragon/fire/body" is drawn from "dragonmounts:textures/entity/dragon/fire/body.png".
        var texture = Identifier.parse((String) PRESENTATION.apply(dragon).get("texture"));
        state.texture = Identifier.fromNamespaceAndPath(texture.getNamespace(), "textures/" + texture.getPath() + ".png");
    }

    @Override
    public Identifier getTextureLocation(State state) {
        return state.texture;
    }

    public static final class State extends LivingEntityRenderState {
        Identifier texture;
    }
}
