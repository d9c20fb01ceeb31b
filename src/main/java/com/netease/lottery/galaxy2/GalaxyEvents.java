/*
 * Static entry points that turn page and push interactions into event beans and send them. Each
 * method builds one bean from its arguments and calls send or a duration method on it. Most of
 * them drop the call silently when the PageInfo or NotifyBean is null. The short aliases at the
 * end only forward to the entry, sub-page and follow senders, so they follow the same null rules.
 */
package com.netease.lottery.galaxy2;

import com.netease.lottery.base.PageInfo;
import com.netease.lottery.galaxy2.bean.BvXEvent;
import com.netease.lottery.galaxy2.bean.ColumnxEvent;
import com.netease.lottery.galaxy2.bean.DUEvent;
import com.netease.lottery.galaxy2.bean.EntryxEvent;
import com.netease.lottery.galaxy2.bean.FollowxEvent;
import com.netease.lottery.galaxy2.bean.ListItemClickEvent;
import com.netease.lottery.galaxy2.bean.ListItemShowEvent;
import com.netease.lottery.galaxy2.bean.PageViewEvent;
import com.netease.lottery.galaxy2.bean.PushAEvent;
import com.netease.lottery.galaxy2.bean.PushEvent;
import com.netease.lottery.galaxy2.bean.SubpageEvent;
import com.netease.lottery.galaxy2.list.GalaxyItem;
import com.netease.lottery.push.NotifyBean;

import java.util.List;
import java.util.Map;

public class GalaxyEvents {
    /**
     * Does nothing without a PageInfo; the three strings go to FollowxEvent unchecked, in the
     * order showPlace, linkTo, source.
     */
    public static void sendFollowEvent(PageInfo pageInfo, String showPlace, String linkTo, String source) {
        if (pageInfo == null) {
            return;
        }
        FollowxEvent followxEvent = new FollowxEvent(pageInfo, showPlace, linkTo, source);
        followxEvent.send();
    }

    /**
     * No null checks: all three values reach BvXEvent as given, and no page context is attached.
     */
    public static void sendBvEvent(String xName, String xValue, String xSubValue) {
        BvXEvent bvXEvent = new BvXEvent(xName, xValue, xSubValue);
        bvXEvent.send();
    }

    public static void sendEntryEvent(PageInfo pageInfo, String entryId, String entryProp) {
        if (pageInfo == null) {
            return;
        }
        // Type and content id are passed as null; sendEntryEventWithExtra is the variant that
        // fills them.
        EntryxEvent entryxEvent = new EntryxEvent(pageInfo, null, null, entryId, entryProp);
        entryxEvent.send();
    }

    public static void sendEntryEventWithExtra(PageInfo pageInfo, String type, String contentId, String entryId, String entryProp) {
        if (pageInfo == null) {
            return;
        }
        EntryxEvent entryxEvent = new EntryxEvent(pageInfo, type, contentId, entryId, entryProp);
        entryxEvent.send();
    }

    /**
     * Like sendBvEvent, this takes no PageInfo and checks nothing.
     */
    public static void sendColumnEvent(String columnId, String columnProp) {
        ColumnxEvent columnxEvent = new ColumnxEvent(columnId, columnProp);
        columnxEvent.send();
    }

    public static void sendSubpageEvent(PageInfo pageInfo, String subId, String subProp, String linkId, String linkProp) {
        if (pageInfo == null) {
            return;
        }
        SubpageEvent subpageEvent = new SubpageEvent(pageInfo, subId, subProp, linkId, linkProp);
        subpageEvent.send();
    }

    public static void sendPageView(PageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        PageViewEvent pageViewEvent = new PageViewEvent(pageInfo);
        pageViewEvent.send();
    }
    /**
     * Push events are built from a NotifyBean instead of a PageInfo; a null bean drops the event.
     */
    public static void sendPushEvent(NotifyBean notifyBean,String msg) {
        if (notifyBean==null) return;
        PushEvent pageViewEvent = new PushEvent(notifyBean,msg);
        pageViewEvent.send();
    }
    /**
     * Same as sendPushEvent, with an extra status string passed to PushAEvent.
     */
    public static void sendPushAEvent(NotifyBean notifyBean,String status,String msg){
        if (notifyBean==null) return;
        PushAEvent pushAEvent = new PushAEvent(notifyBean,status,msg);
        pushAEvent.send();
    }

    /**
     * Start and stop each build a fresh DUEvent from the given PageInfo, and nothing is kept here
     * between the two calls.
     */
    public static void startPageDuration(PageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        DUEvent duEvent = new DUEvent(pageInfo);
        duEvent.startDuration();
    }

    /**
     * The args map goes to stopDuration unchanged; a null PageInfo skips the call even after a
     * successful startPageDuration.
     */
    public static void stopPageDuration(PageInfo pageInfo, Map<String, Object> args) {
        if (pageInfo == null) {
            return;
        }
        DUEvent duEvent = new DUEvent(pageInfo);
        duEvent.stopDuration(args);
    }

    /**
     * Unlike the other page events, neither the PageInfo nor the item list is checked before the
     * bean is built.
     */
    public static void sendListItemShow(PageInfo pageInfo, String listiId, String listProp, List<GalaxyItem> items) {
        ListItemShowEvent listExposure = new ListItemShowEvent(pageInfo, listiId, listProp, items);
        listExposure.send();
    }

    /**
     * A click needs both a page and an item; if either is null, the click is dropped.
     */
    public static void sendListItemClick(PageInfo pageInfo, GalaxyItem galaxyItem) {
        if (pageInfo == null || galaxyItem == null) {
            return;
        }
        ListItemClickEvent clickEvent = new ListItemClickEvent(pageInfo, galaxyItem);
        clickEvent.send();
    }

    // The names the pages call: entry, sub-page and follow events.
    public static void trackEvent(PageInfo pageInfo, String entryId, String entryProp) {
        // trackEvent, track and the three-argument trackClick are identical: each sends an entry
        // event with no type or content id.
        sendEntryEvent(pageInfo, entryId, entryProp);
    }

    public static void track(PageInfo pageInfo, String entryId, String entryProp) {
        sendEntryEvent(pageInfo, entryId, entryProp);
    }

    public static void trackClick(PageInfo pageInfo, String entryId, String entryProp) {
        sendEntryEvent(pageInfo, entryId, entryProp);
    }

    public static void trackClick(PageInfo pageInfo, String subId, String subProp, String linkId, String linkProp) {
        // Keeps the parameter order of sendSubpageEvent, as tabClick does.
        sendSubpageEvent(pageInfo, subId, subProp, linkId, linkProp);
    }

    public static void tabClick(PageInfo pageInfo, String subId, String subProp, String linkId, String linkProp) {
        sendSubpageEvent(pageInfo, subId, subProp, linkId, linkProp);
    }

    public static void trackFollow(PageInfo pageInfo, String id, String action, String place) {
        // The arguments map id to showPlace, action to linkTo and place to source; trackAction
        // does the same.
        sendFollowEvent(pageInfo, id, action, place);
    }

    public static void trackAction(PageInfo pageInfo, String id, String action, String place) {
        sendFollowEvent(pageInfo, id, action, place);
    }
}
