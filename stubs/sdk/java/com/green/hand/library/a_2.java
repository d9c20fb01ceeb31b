// Stand-in for the emoji library's lookup from a chat text holding a "##" emoji code to the resource id of
// its bundled GIF (com.green.hand.library; not in the tree, not served; written from the chat message row,
// its only caller). This build bundles no GIF set, so no code resolves and the answer is -1 ("not found"),
// which makes the row show the text.
package com.green.hand.library;

public final class a_2 {
    private a_2() {
    }

    public static int a(String text) {
        return -1;
    }
}
