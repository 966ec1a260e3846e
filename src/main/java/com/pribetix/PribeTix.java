/*
 * Client-side stopwatch: the /timer command tree drives one shared TimerManager through start,
 * stop and reset. A HUD render callback reads that same instance's elapsed time on every frame,
 * formats it, tints it with a pulsing green and pushes it as the overlay message. The commands and
 * the renderer share no other state, so TimerManager is the only link between them.
 */
package com.pribetix;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5251;
import net.minecraft.class_9779;

public class PribeTix implements ClientModInitializer {
    private static final int ANIMATION_PERIOD_MS = 2000;
    private static final int LIGHT_GREEN = 0x00B4FFB4;
    private static final int DARK_GREEN = 0x000A5C23;
    private final TimerManager timerManager = new TimerManager();

    @Override
    public void onInitializeClient() {
        registerCommands();
        // The renderer runs on every HUD frame whether or not the timer is running, so a stopped
        // timer keeps showing its frozen value, or 0s after a reset.
        HudRenderCallback.EVENT.register(this::renderTimer);
    }

    private void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(
                    ClientCommandManager.literal("timer")
                            .then(ClientCommandManager.literal("start")
                                    .executes(ctx -> {
                                        // A false result from start() only changes the feedback
                                        // text, because the command still reports success by
                                        // returning 1.
                                        boolean started = timerManager.start();
                                        if (started) {
                                            ctx.getSource().sendFeedback(class_2561.method_43470("Timer gestartet."));
                                        } else {
                                            ctx.getSource().sendFeedback(class_2561.method_43470("Timer läuft bereits."));
                                        }
                                        return 1;
                                    }))
                            .then(ClientCommandManager.literal("stop")
                                    .executes(ctx -> {
                                        boolean stopped = timerManager.stop();
                                        if (stopped) {
                                            ctx.getSource().sendFeedback(class_2561.method_43470("Timer gestoppt."));
                                        } else {
                                            ctx.getSource().sendFeedback(class_2561.method_43470("Timer war nicht aktiv."));
                                        }
                                        return 1;
                                    }))
                            .then(ClientCommandManager.literal("reset")
                                    .executes(ctx -> {
                                        // reset() also stops a running timer, so this branch needs
                                        // no check and always reports the same message.
                                        timerManager.reset();
                                        ctx.getSource().sendFeedback(class_2561.method_43470("Timer zurückgesetzt."));
                                        return 1;
                                    }))
            );
        });
    }

    private void renderTimer(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Nothing is drawn until a client exists and its field_1724 is set.
        if (client == null || client.field_1724 == null) {
            return;
        }

        long elapsed = timerManager.getElapsedMillis();
        class_2561 timerText = buildAnimatedTimerText(formatElapsed(elapsed));
        // Shown as the action bar overlay message
        client.field_1705.method_1758(timerText, false);
    }

    private class_2561 buildAnimatedTimerText(String timerText) {
        if (timerText.isEmpty()) {
            return class_2561.method_43473();
        }

        // Color pulses between the two greens once per animation period
        long now = System.currentTimeMillis();
        // cycle runs from 0 up to just under 1 in each 2000 ms window, so now % 2000 = 500 gives
        // 0.25.
        float cycle = (now % ANIMATION_PERIOD_MS) / (float) ANIMATION_PERIOD_MS;
        // Shifts the sine from -1..1 into 0..1, so cycle 0.25 gives 1 (dark green), 0.75 gives 0
        // (light green), and 0 or 0.5 give 0.5.
        float oscillation = (float) ((Math.sin(cycle * 2.0f * Math.PI) + 1.0) / 2.0);
        int color = interpolateColor(LIGHT_GREEN, DARK_GREEN, oscillation);
        class_2583 style = class_2583.field_24360
                .method_10982(true)
                .method_27703(class_5251.method_27717(color));
        return class_2561.method_43470(timerText).method_10862(style);
    }

    private int interpolateColor(int start, int end, float progress) {
        float clamped = Math.max(0.0f, Math.min(1.0f, progress));
        int startR = (start >> 16) & 0xFF;
        int startG = (start >> 8) & 0xFF;
        int startB = start & 0xFF;
        int endR = (end >> 16) & 0xFF;
        int endG = (end >> 8) & 0xFF;
        int endB = end & 0xFF;

        // The casts truncate toward zero, so at progress 0.5 the greens (180,255,180) and
        // (10,92,35) blend to (95,173,107).
        int r = (int) (startR + (endR - startR) * clamped);
        int g = (int) (startG + (endG - startG) * clamped);
        int b = (int) (startB + (endB - startB) * clamped);
        // Each channel stays within 0..255 because the inputs are masked and the progress is
        // clamped, so only the low 24 bits can be set.
        return (r << 16) | (g << 8) | b;
    }

    private String formatElapsed(long elapsedMillis) {
        long totalSeconds = elapsedMillis / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;

        // A unit appears only once it is nonzero, but after hours appear the minutes always print.
        // So 3725000 ms gives "1h 2m 5s" and 65000 ms gives "1m 5s". Integer division drops any
        // leftover milliseconds.
        if (hours > 0) {
            return String.format("%dh %dm %ds", hours, minutes, seconds);
        }
        if (minutes > 0) {
            return String.format("%dm %ds", minutes, seconds);
        }
        return String.format("%ds", seconds);
    }
}
