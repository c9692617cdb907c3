/*
 * Client renderer that fills a per-frame render state: the inherited living-entity fields, a scale
 * multiplied by the dragon's age scale, and a texture resolved through the crossplay presentation
 * map. getTextureLocation only returns the stored texture, so the lookup runs once per extraction.
 */
package com.github.ixbenor.dragonmounts.client;

import com.github.ixbenor.dragonmounts.*;
import com.github.ixbenor.dragonmounts.dragon.*;

import net.minecraft.client.model.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.resources.*;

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
        // Multiplies rather than assigns, keeping the inherited scale; a dragon at age scale 0.5
        // draws at half size.
        state.scale *= dragon.getAgeScale();
        // The presentation's "texture" entry must be a namespaced String;
        // dragonmounts:entity/dragon/fire/body becomes
        // dragonmounts:textures/entity/dragon/fire/body.png.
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
