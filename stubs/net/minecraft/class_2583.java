// Stand-in for the game's text style.
package net.minecraft;

/**
 * Unlike the game's, stores only bold, colour.
 */
public record class_2583(Boolean bold, class_5251 color) {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(bold, color);
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(bold, color);
    }
}
