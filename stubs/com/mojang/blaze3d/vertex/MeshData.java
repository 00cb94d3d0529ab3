// Stand-in for Blaze3D's MeshData (Minecraft 1.21.1, the host's renderer): built vertices, and their colour if any.
package com.mojang.blaze3d.vertex;

import java.util.List;

public record MeshData(List<String> vertices, String color) {
}
