// Stand-in for Minecraft 1.21.1's MultiBufferSource (the host's renderer): nothing is buffered.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public void endBatch() {
        }
    }
}
