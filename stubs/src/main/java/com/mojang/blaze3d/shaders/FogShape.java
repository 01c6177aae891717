// Stand-in for com.mojang.blaze3d.shaders.FogShape (Minecraft client): the two fog shapes.
package com.mojang.blaze3d.shaders;

public enum FogShape { SPHERE, CYLINDER }
