/*
 * Client entry point that only logs that the client side has initialised.
 */
package fr.zalvilio.harder.client;

import fr.zalvilio.harder.HarderMod;

import net.fabricmc.api.ClientModInitializer;

public class HarderClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HarderMod.LOGGER.info("Harder client initialise.");
    }
}
