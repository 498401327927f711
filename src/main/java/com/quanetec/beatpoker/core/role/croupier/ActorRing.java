/*
 * Keeps the table's actors in a list sorted by table position and treats that list as a ring,
 * tracking whose turn it is through currentIndex and the two indexes after it. After construction,
 * only moveToNextActor and setCurrentActorById change currentIndex. Both wrap at the end of the
 * list, recompute the following indexes, and then report the new current actor to the
 * CroupierCallback through onDealerMoved. startNewRound and startRoundFromActor pair such a move
 * with resetting every actor's action state. The fold checks and neighbour lookups read the same
 * ordered list.
 */
package com.quanetec.beatpoker.core.role.croupier;

import com.quanetec.beatpoker.common.util.Debug;
import com.quanetec.beatpoker.core.role.Actor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 价值：能够handle actor之间的移动
 * 环形 ActorList
 */
public class ActorRing {

	/**
	 * Optional; while it is null, turn moves happen without any notification.
	 */
	private CroupierCallback turnListener;

	private int currentIndex;

	/**
	 * nextIndex and secondNextIndex stay 0 until updateNextIndexes runs, which happens on every
	 * turn move.
	 */
	private int nextIndex;

	private int secondNextIndex;


	public ActorRing(int cycleSize, int focusActorPos) {
		actors = new ArrayList<>(cycleSize);
		// Set one before the focus position so that the first moveToNextActor, as startNewRound
		// does, lands on index focusActorPos; focusActorPos 0 gives -1 here and 0 after that move.
		this.currentIndex = focusActorPos - 1;
	}

	public void setTurnListener(CroupierCallback turnListener) {
		this.turnListener = turnListener;
	}

	/**
	 * Both indexes wrap to 0 at the end of the list. With 3 actors and currentIndex 1, nextIndex
	 * is 2 and secondNextIndex wraps to 0. With 2 actors and currentIndex 1, they are 0 and 1.
	 */
	protected void updateNextIndexes() {
		nextIndex = currentIndex + 1;
		if (nextIndex >= actors.size()) {
			nextIndex = 0;
		}
		secondNextIndex = nextIndex + 1;
		if (secondNextIndex >= actors.size()) {
			secondNextIndex = 0;
		}
	}

	public void sortActors() {
		Collections.sort(actors, (a1, a2) -> {
			return Integer.compare(a1.getTablePosition(), a2.getTablePosition());
		});
	}

	/**
	 * 1. current index ++
	 * 2. 重置所有 actor 的行动状态
	 */
	public void startNewRound() {
		// The listener is told about the new current actor before the action states are reset.
		moveToNextActor();
		for (int i = 0; i < actors.size(); i++) {
			Actor actor = actors.get(i);
			actor.initActionState();
		}

	}

	/**
	 * 从指定 id 的 actor 开始新一轮，并重置所有 actor 的行动状态
	 */
	public void startRoundFromActor(String lastPreFlopActingId) {
		setCurrentActorById(lastPreFlopActingId);
		for (int i = 0; i < actors.size(); i++) {
			Actor actor = actors.get(i);
			actor.initActionState();
		}
	}

	/**
	 * Actors ordered by table position
	 */
	private List<Actor> actors;

	public void addActor(Actor actor) {
		Debug.logIllegalArgument("addActor");
		// Removing first keeps an equal actor from appearing twice, and the sort restores the
		// table-position order that the index arithmetic depends on.
		actors.remove(actor);
		actors.add(actor);

		// todo ： probably slow!
		Collections.sort(actors, (a1, a2) -> {
			return Integer.compare(a1.getTablePosition(), a2.getTablePosition());
		});
	}

	public void addActors(List<Actor> actors2Add) {
		// Unlike addActor, nothing is removed first, so an actor already present is added again.
		this.actors.addAll(actors2Add);

		// todo ： probably slow!
		Collections.sort(actors, (a1, a2) -> {
			return Integer.compare(a1.getTablePosition(), a2.getTablePosition());
		});
	}

	public void resetActiveActors() {
		List<Actor> actors = getActors();
		for (Actor actor : actors) {
			actor.initActorStateIfActive();
		}
	}

	public Actor getActorById(String id) {
		for (int i = 0; i < actors.size(); i++) {
			// Ids match ignoring case; null is returned when nothing matches.
			if (actors.get(i).getActorId().equalsIgnoreCase(id)) {
				return actors.get(i);
			}
		}
		return null;
	}

	public int getActorCount() {
		return actors.size();
	}

	/**
	 * 相对当前行动者的位置偏移（按环形计算）
	 */
	public int getRelativePosition(Actor actor) {
		// An actor that is not in the list counts as index 0. The offset runs forward around the
		// ring: with 6 actors and currentIndex 4, an actor at index 1 gives 1 - 4 = -3, plus 6 =
		// 3.
		if (actor == null) return 0;
		int index = 0;
		for (int i = 0; i < actors.size(); i++) {
			Actor tempActor = actors.get(i);
			if (tempActor != null && tempActor.getActorId().equals(actor.getActorId())) {
				index = i;
				break;
			}
		}
		int relativeActor = index - currentIndex;
		if (relativeActor < 0) {
			relativeActor += actors.size();
		}
		return relativeActor;
	}

	public List<Actor> getActors() {
		return this.actors;
	}

	public Actor getSecondNextActor() {
		return actors.get(secondNextIndex);
	}

	public Actor getCurrentActor() {
		return actors.get(currentIndex);
	}


	public Actor getActiveActor() {
		return actors.get(currentIndex);
	}

	public String getCurrentActorId() {
		return actors.get(currentIndex).getActorId();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getContiguousSeatCount() {
		int size;
		int cntr;
		// Counts the leading actors whose table positions run 0, 1, 2 and so on without a gap.
		// Positions 0, 1, 3 give 2, and a list that starts at position 1 gives 0.
		for (size = 0, cntr = 0; cntr < actors.size(); cntr++, size++) {
			if (actors.get(cntr).getTablePosition() != size) break;
		}
		return size;
	}

	public Actor findNextActor(Actor player) {
		Actor result = null;
		// Not circular: the last actor has no successor, so the last actor and an unknown id both
		// yield null. Ids compare exactly here, unlike the circular variant.
		for (int i = 0; i < actors.size(); i++) {
			if (i != actors.size() - 1) {
				if (Objects.equals(actors.get(i).getActorId(), player.getActorId())) {
					result = actors.get(i + 1);
					break;
				}
			}
		}
		return result;
	}


	public Actor findNextActorCircular(Actor player) {
		Actor result = null;
		for (int i = 0; i < actors.size(); i++) {
			// Ids match ignoring case; an unknown id yields null.
			if (actors.get(i).getActorId().equalsIgnoreCase(player.getActorId())) {
				int i2 = i + 1;
				//在末位后边就是第一个，而不是一个空
				if (i2 == actors.size()) {
					result = actors.get(0);
				} else {
					result = actors.get(i2);
				}
				break;
			}
		}
		return result;
	}

	public Actor getNextActor() {
		return actors.get(nextIndex);
	}

	public boolean isAllButOneFolded() {
		int notActing = 0;
		for (Actor actor : actors) {
			if (actor.wasFall() || actor.wasKnockoutState()) {
				notActing++;
			}
		}
		// True when at most one actor is neither folded nor knocked out. For example, 4 actors
		// with 3 folded gives 4 <= 4. An empty ring also returns true.
		return actors.size() <= notActing + 1;
	}

	public boolean isAllButOneFoldedOrAllIn() {
		int notActing = 0;
		for (Actor actor : actors) {
			// All-in actors also count here as unable to act.
			if (actor.wasFall() || actor.wasAllIn() || actor.wasKnockoutState()) {
				notActing++;
			}
		}
		return actors.size() <= notActing + 1;
	}


	protected void setCurrentActorById(String lastPreFlopActingId) {
		// If no id matches, currentIndex keeps its value, but the next indexes are still
		// recomputed and the listener still fires.
		for (int i = 0; i < actors.size(); i++) {
			if (actors.get(i).getActorId().equalsIgnoreCase(lastPreFlopActingId)) {
				currentIndex = i;
				break;
			}
		}
		updateNextIndexes();
		if (turnListener != null) {
			turnListener.onDealerMoved(getCurrentActor());
		}
	}

	protected void moveToNextActor() {
		currentIndex += 1;
		if (currentIndex >= actors.size()) currentIndex = 0;
		updateNextIndexes();
		if (turnListener != null) {
			turnListener.onDealerMoved(getCurrentActor());
		}
	}

	public Actor removeActorById(String id) {
		// The index fields keep their numeric values after a removal, so removing an actor before
		// currentIndex changes which actor that index points at.
		for (int i = 0; i < actors.size(); i++) {
			if (actors.get(i).getActorId().equalsIgnoreCase(id)) {
				return actors.remove(i);
			}
		}
		return null;
	}

	public void removeActor(Actor actor) {
		actors.remove(actor);
	}

	public void setInfoChangeListener(CroupierCallback croupierCallback) {
		// Only actors in the ring at the time of the call get the listener.
		for (Actor actor : actors) {
			actor.setActorInfoChangeListener(croupierCallback);
		}
	}
}
