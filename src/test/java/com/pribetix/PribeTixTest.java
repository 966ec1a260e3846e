/*
 * Drives the timer mod through the stub game: joinGame loads it once and keeps the shared
 * dispatcher, resetTimer zeroes the timer before each test, and tests type commands, compare the
 * collected chat replies and check the action bar from Main.renderFrame; two private PribeTix
 * helpers are reached by reflection.
 */
package com.pribetix;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PribeTixTest {
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;
    private final List<String> chat = new ArrayList<>();

    @BeforeAll
    static void joinGame() throws Exception {
        dispatcher = Main.join();
    }

    @BeforeEach
    void resetTimer() {
        // The empty source drops the reset reply, and JUnit makes a new instance per test, so chat
        // starts empty each time.
        dispatcher.execute("timer reset", message -> { });
    }

    private void run(String... commands) {
        for (String command : commands) {
            dispatcher.execute(command, message -> chat.add(message.string));
        }
    }

    private static void assertGreen(int rgb) {
        for (int shift = 0; shift < 32; shift += 8) {
            int channel = rgb >>> shift & 0xFF;
            // Each byte must lie within the matching bytes of both greens, e.g. the green byte
            // from 0x5C to 0xFF; the top byte is 0 in both, so any alpha bits fail.
            assertTrue(channel >= (0x0A5C23 >> shift & 0xFF) && channel <= (0xB4FFB4 >> shift & 0xFF));
        }
    }

    @Test
    void loaderFindsTheEntrypointInModJson() {
        assertEquals(PribeTix.class.getName(), Main.clientEntrypoint());
    }

    @Test
    void startReportsWhenAlreadyRunning() {
        run("timer start", "timer start");
        assertEquals(List.of("Timer gestartet.", "Timer läuft bereits."), chat);
    }

    @Test
    void stopKeepsTheTotalAndStartGoesOnFromIt() throws Exception {
        run("timer start");
        Thread.sleep(1000);
        run("timer stop", "timer stop", "timer start");
        assertEquals(List.of("Timer gestartet.", "Timer gestoppt.", "Timer war nicht aktiv.", "Timer gestartet."), chat);
        // Expects 1s after about a second of running, a stop and a restart, so the earlier total
        // carries over and partial seconds are dropped.
        assertEquals("1s", Main.renderFrame().string);
    }

    @Test
    void resetWhileRunningZeroesAndStops() throws Exception {
        run("timer start");
        Thread.sleep(1000);
        run("timer reset", "timer stop");
        assertEquals(List.of("Timer gestartet.", "Timer zurückgesetzt.", "Timer war nicht aktiv."), chat);
        assertEquals("0s", Main.renderFrame().string);
    }

    @Test
    void frameShowsTheTimeBoldInAGreen() {
        var bar = Main.renderFrame();
        assertEquals("0s", bar.string);
        assertEquals(true, bar.style.bold());
        assertGreen(bar.style.color().rgb());
    }

    @Test
    void noFrameBeforeAPlayerExists() {
        class_310 client = class_310.method_1551();
        Object player = client.field_1724;
        client.field_1724 = null;
        // Clearing the overlay makes a null result prove that no frame was drawn, not that a stale
        // one was left.
        client.field_1705.overlayMessage = null;
        assertNull(Main.renderFrame());
        // The client is a shared singleton, so later tests need the player put back.
        client.field_1724 = player;
    }

    @Test
    void formatDropsPartialSecondsAndZeroLeadingUnits() throws Exception {
        Method format = PribeTix.class.getDeclaredMethod("formatElapsed", long.class);
        format.setAccessible(true);
        // 125999 ms is 125 whole seconds, 2*60+5, giving 2m 5s with no 0h; 3725999 ms is 3725 s,
        // 3600+120+5.
        assertEquals("2m 5s", format.invoke(new PribeTix(), 125999L));
        assertEquals("1h 2m 5s", format.invoke(new PribeTix(), 3725999L));
    }

    @Test
    void colourStaysBetweenTheTwoGreens() throws Exception {
        Method interpolate = PribeTix.class.getDeclaredMethod("interpolateColor", int.class, int.class, float.class);
        interpolate.setAccessible(true);
        // Steps of 0.25 from -0.5 to 1.5 are exact in float, giving nine values, four of them
        // outside 0..1.
        for (float progress = -0.5f; progress <= 1.5f; progress += 0.25f) {
            assertGreen((int) interpolate.invoke(new PribeTix(), 0xB4FFB4, 0x0A5C23, progress));
        }
    }
}
