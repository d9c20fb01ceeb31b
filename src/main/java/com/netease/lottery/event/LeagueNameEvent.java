package com.netease.lottery.event;

/**
 * Carries the league name for the league page's title.
 */
public class LeagueNameEvent {
    public String leagueName;

    public LeagueNameEvent(String leagueName) {
        this.leagueName = leagueName;
    }
}
