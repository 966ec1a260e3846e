// Stand-in for the game's text.
package net.minecraft;

public class class_2561 {
    /**
     * Public field; the game's text offers getString() instead.
     */
    public final String string;
    public class_2583 style = class_2583.field_24360;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public class_2561 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }
}
