/*
 * Holds a related action link's type, title, URL and extra string parameters, and prints them in
 * toString. A nested enum maps integer position codes to corners, and its lookup falls back to a
 * none value.
 */
package com.netease.newad.bo;

import java.util.Map;

public class RelatedActionLink {
    private String type;
    private String title;
    private String url;
    private Map<String, String> linkExtParam;

    @Override
    public String toString() {
        // The map is printed under the label link_ext_param. Null fields appear as the text null.
        return "RelatedActionLink{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", link_ext_param=" + linkExtParam +
                '}';
    }

    private static final String className = RelatedActionLink.class.getName();

    public enum ActionShowPosition {
        ActionShowPositionRightBottom(1), // 右下方
        ActionShowPositionLeftBottom(2), // 左下方
        ActionShowPositionLeftTop(3), // 左上方
        ActionShowPositionRightTop(4), // 右上方
        ActionShowPositionNone(Integer.MAX_VALUE); // 没有

        private int showPosition;

        ActionShowPosition(int showPosition) {
            this.showPosition = showPosition;
        }

        public int getShowPosition() {
            return showPosition;
        }

        /**
         * Scans values() in declaration order. An unmatched code such as 0 or 5 yields
         * ActionShowPositionNone, never null.
         */
        public static ActionShowPosition getActionShowPosition(int showPosition) {
            for (ActionShowPosition actionShowPosition : ActionShowPosition.values()) {
                if (actionShowPosition.getShowPosition() == showPosition) {
                    return actionShowPosition;
                }
            }

            return ActionShowPositionNone;
        }
    }
}
