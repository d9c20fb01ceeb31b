/*
 * Connects a PopularityViewHolder to the views of its row layout. bind looks up fourteen views by
 * resource id in the given source, casts each to the type of the matching holder field and stores
 * it there. unbind sets those same fourteen fields back to null. bind must run before the holder
 * touches any of these fields, and after unbind they must not be used until bound again.
 */
package com.netease.lottery.expert.ball.Popularity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

/**
 * The type parameter T lets one binder serve PopularityViewHolder and any subclass. The binder
 * writes the holder's fields directly, and those fields have no access modifier, so this class
 * must stay in the same package.
 */
public class PopularityViewHolder$$ViewBinder<T extends PopularityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch reference is reused for every lookup. Each pair of lines first finds the
        // view, failing with the quoted field description if the id is absent, then casts it to
        // the field's type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num=(ImageView) finder.castView(view, R.id.num, "field 'num'");
        view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar=(ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
        view = (View) finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname=(TextView) finder.castView(view, R.id.nickname, "field 'nickname'");
        view = (View) finder.findRequiredView(source, R.id.slogan, "field 'slogan'");
        target.slogan=(TextView) finder.castView(view, R.id.slogan, "field 'slogan'");
        view = (View) finder.findRequiredView(source, R.id.popularity, "field 'popularity'");
        target.popularity=(TextView) finder.castView(view, R.id.popularity, "field 'popularity'");
        view = (View) finder.findRequiredView(source, R.id.label_text1, "field 'label_text1'");
        target.label_text1=(TextView) finder.castView(view, R.id.label_text1, "field 'label_text1'");
        view = (View) finder.findRequiredView(source, R.id.label_text2, "field 'label_text2'");
        target.label_text2=(TextView) finder.castView(view, R.id.label_text2, "field 'label_text2'");
        view = (View)finder.findRequiredView(source, R.id.newlyFollowerNum_tv,"field 'newlyFollowerNum_tv'");
        target.newlyFollowerNum_tv=(TextView)finder.castView(view,R.id.newlyFollowerNum_tv,"field 'newlyFollowerNum_tv'") ;
        // The follow control is split into a LinearLayout container and its inner label, so both
        // are bound. The holder uses the container for clicks and background, and the label for
        // text and colour.
        view=(View)finder.findRequiredView(source,R.id.tv_follow_layout,"field 'tv_follow_layout'");
        target.tv_follow_layout=(LinearLayout)finder.castView(view,R.id.tv_follow_layout,"field 'tv_follow_layout'");
        view=(View)finder.findRequiredView(source,R.id.tv_follow,"field 'tv_follow'");
        target.tv_follow=(TextView)finder.castView(view,R.id.tv_follow,"field 'tv_follow'");
        view = (View)finder.findRequiredView(source, R.id.expert_league_layout,"field 'expert_league_layout'");
        target.expert_league_layout = (LinearLayout)finder.castView(view,R.id.expert_league_layout,"field 'expert_league_layout'");
        view = (View)finder.findRequiredView(source, R.id.null_league_tv,"field 'null_league_tv'");
        target.null_league_tv = (TextView)finder.castView(view,R.id.null_league_tv,"field 'null_league_tv'");
        view = (View)finder.findRequiredView(source, R.id.popularity_goodat_league_layout,"field 'popularity_goodat_league_layout'");
        target.popularity_goodat_league_layout =  (LinearLayout)finder.castView(view,R.id.popularity_goodat_league_layout,"field 'popularity_goodat_league_layout'");
        view = (View)finder.findRequiredView(source, R.id.goodat_league_text,"field 'goodat_league_text'");
        target.goodat_league_text = (TextView)finder.castView(view,R.id.goodat_league_text,"field 'goodat_league_text'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views. The list of
        // fields here must match the one in bind whenever a view is added or removed.
        target.num=null;
        target.avatar=null;
        target.nickname=null;
        target.slogan=null;
        target.popularity=null;
        target.label_text1=null;
        target.label_text2=null;
        target.newlyFollowerNum_tv=null;
        target.tv_follow_layout=null;
        target.tv_follow=null;
        target.expert_league_layout = null;
        target.null_league_tv = null;
        target.popularity_goodat_league_layout = null;
        target.goodat_league_text = null;
    }
}
