// Stand-in for the game with its mod loader: loads the mod, runs typed commands, renders a HUD frame per line.
package net.minecraft.client.main;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.mojang.brigadier.CommandDispatcher;
import java.io.PrintStream;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class Main {
    public static String clientEntrypoint() {
        Scanner json = new Scanner(Main.class.getResourceAsStream("/fabric.mod.json"), UTF_8);
        json.findWithinHorizon("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"", 0);
        return json.match().group(1);
    }

    public static CommandDispatcher<FabricClientCommandSource> join() throws Exception {
        ((ClientModInitializer) Class.forName(clientEntrypoint()).getConstructor().newInstance()).onInitializeClient();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        class_310.method_1551().field_1724 = new Object();
        return dispatcher;
    }

    public static class_2561 renderFrame() {
        HudRenderCallback.EVENT.invoker().onHudRender(null, null);
        return class_310.method_1551().field_1705.overlayMessage;
    }

    /**
     * Reads slash-prefixed lines from standard input and prints the chat and action-bar output,
     * whereas the game's main parses launch options and starts the client.
     */
    public static void main(String[] args) throws Exception {
        CommandDispatcher<FabricClientCommandSource> dispatcher = join();
        PrintStream out = new PrintStream(System.out, true, UTF_8);
        Scanner in = new Scanner(System.in, UTF_8);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), message -> out.println("[Chat] " + message.string));
                }
            } catch (IllegalArgumentException e) {
                out.println("[Error] " + e.getMessage());
            }
            class_2561 bar = renderFrame();
            if (bar != null) {
                out.printf("[Action bar] %s #%06X bold=%s%n", bar.string, bar.style.color().rgb(), bar.style.bold());
            }
        }
    }
}
