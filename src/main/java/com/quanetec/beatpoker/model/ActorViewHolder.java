/*
 * Holds the widgets of one table seat and switches them among seated, folded, empty and cleared
 * looks. The constructor takes the container, bet, stack and seat-tag views directly, stores the
 * seat id as a tag on the seat-tag view, and finds the rest under rootView by id. The show and
 * clear methods each set several views at once and leave the others as they were, so the final
 * look of a seat depends on which of them ran before.
 */
package com.quanetec.beatpoker.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanetec.beatpoker.R;
import com.quanetec.beatpoker.businessble.bean.ActorData;
import com.quanetec.beatpoker.ui.ResourceUtils;
import com.quanetec.beatpoker.ui.ViewUtil;

public class ActorViewHolder {
    protected View containerView;
    protected TextView betView;
    protected TextView stackView;
    protected View seatTagView;
    protected ImageView card1View;
    protected ImageView card2View;
    protected ImageView backCard1View;
    protected ImageView backCard2View;
    protected ImageView coverView;
    protected TextView deepStackView;
    protected ImageView headView;
    protected TextView nameView;
    protected TextView stateView;
    protected View rootView;
    protected View addView;

    public ActorViewHolder(View rootView, View containerView, TextView betView, TextView stackView, View seatTagView,
                           int seatId) {
        this.containerView = containerView;
        this.betView = betView;
        this.stackView = stackView;
        this.seatTagView = seatTagView;
        // getSeatId reads this tag back with the same key, so the key must not change and the tag
        // must stay an Integer.
        seatTagView.setTag(R.id.gametable_role_actor_head, seatId);
        this.rootView = rootView;
        // Each lookup searches only under rootView; a missing id yields null and a widget of
        // another type fails the cast, and either problem surfaces later in the show methods.
        coverView = (ImageView) this.rootView.findViewById(R.id.gametable_cover);
        stateView = (TextView) this.rootView.findViewById(R.id.gametable_role_state);

        deepStackView = (TextView) this.rootView.findViewById(R.id.gametable_role_deepstack);
        headView = (ImageView) this.rootView.findViewById(R.id.gametable_role_actor_head);
        addView = this.rootView.findViewById(R.id.gametable_role_add);
        nameView = (TextView) this.rootView.findViewById(R.id.gametable_role_name);
        card1View = (ImageView) this.rootView.findViewById(R.id.gametable_role_actor_card1);
        card2View = (ImageView) this.rootView.findViewById(R.id.gametable_role_actor_card2);
        backCard1View = (ImageView) this.rootView.findViewById(R.id.gametable_role_actor_back_card1);
        backCard2View = (ImageView) this.rootView.findViewById(R.id.gametable_role_actor_back_card2);

    }

    public View getAddView() {
        return addView;
    }

    public int getSeatId() {
        // Unboxes the tag, so a missing tag throws NullPointerException.
        return (Integer) seatTagView.getTag(R.id.gametable_role_actor_head);
    }

    public View getContainerView() {
        return containerView;
    }

    public TextView getBetView() {
        return betView;
    }

    public ImageView getCard1View() {
        return card1View;
    }

    public ImageView getCard2View() {
        return card2View;
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public TextView getDeepStackView() {
        return deepStackView;
    }

    public ImageView getHeadView() {
        return headView;
    }

    public ImageView getBackCard1View() {
        return backCard1View;
    }

    public ImageView getBackCard2View() {
        return backCard2View;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getStackView() {
        return stackView;
    }

    public View getRootView() {
        return rootView;
    }

    public View getSeatTagView() {
        return seatTagView;
    }

    public TextView getStateView() {
        return stateView;
    }

    /**
     * Sets the seat to an occupied, active look: it hides the bet container and stack, clears the
     * state text, shows the deep stack, card backs and head, hides the add button, and passes a
     * null card to all four card slots.
     */
    public void showActor(Context context, ActorData actorData) {
        containerView.setVisibility(View.GONE);
        stackView.setVisibility(View.GONE);
        coverView.setActivated(false);
        stateView.setText("");
        stateView.setVisibility(View.VISIBLE);
        deepStackView.setText(String.valueOf(actorData.deepStack));
        deepStackView.setVisibility(View.VISIBLE);
        backCard1View.setVisibility(View.VISIBLE);
        backCard2View.setVisibility(View.VISIBLE);
        headView.setVisibility(View.VISIBLE);
        // The head image resource is resolved from the actor's image path through ResourceUtils.
        headView.setImageResource(ResourceUtils.getPlayerImageResId(actorData.imgPath));
        addView.setVisibility(View.GONE);
        nameView.setText(actorData.actorName);
        ViewUtil.showCard(context, card1View, null);
        ViewUtil.showCard(context, card2View, null);
        ViewUtil.showCard(context, backCard1View, null);
        ViewUtil.showCard(context, backCard2View, null);
    }

    public void showFolded(Context context) {
        ViewUtil.showCard(context, card1View, null);
        ViewUtil.showCard(context, card2View, null);
        // The only method here that hides the card backs, state view and deep stack; showActor
        // makes them visible again, and the others leave their visibility as it was.
        backCard1View.setVisibility(View.GONE);
        backCard2View.setVisibility(View.GONE);

        containerView.setVisibility(View.GONE);
        stateView.setVisibility(View.GONE);
        deepStackView.setVisibility(View.GONE);
        // Only this method activates the cover; the other three methods deactivate it.
        coverView.setActivated(true);
    }

    /**
     * Same as clearSeat, except that the add button is shown so the seat can be filled.
     */
    public void showEmptySeat(Context context) {
        containerView.setVisibility(View.GONE);
        stackView.setVisibility(View.GONE);
        coverView.setActivated(false);
        stateView.setText("");
        // The deep stack text is blanked here rather than hidden.
        deepStackView.setText("");
        headView.setVisibility(View.GONE);
        addView.setVisibility(View.VISIBLE);
        nameView.setText("");
        ViewUtil.showCard(context, card1View, null);
        ViewUtil.showCard(context, card2View, null);
        ViewUtil.showCard(context, backCard1View, null);
        ViewUtil.showCard(context, backCard2View, null);
    }

    /**
     * Blanks the seat entirely: no head, no add button, an empty name, state and deep stack text,
     * null cards in all four slots, and an inactive cover.
     */
    public void clearSeat(Context context) {
        containerView.setVisibility(View.GONE);
        stackView.setVisibility(View.GONE);
        coverView.setActivated(false);
        stateView.setText("");
        deepStackView.setText("");
        headView.setVisibility(View.GONE);
        addView.setVisibility(View.GONE);
        nameView.setText("");
        ViewUtil.showCard(context, card1View, null);
        ViewUtil.showCard(context, card2View, null);
        ViewUtil.showCard(context, backCard1View, null);
        ViewUtil.showCard(context, backCard2View, null);
    }

}
