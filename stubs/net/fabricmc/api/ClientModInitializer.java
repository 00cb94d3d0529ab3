// Stand-in for Fabric Loader's ClientModInitializer (the host): the client entrypoint's type.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
