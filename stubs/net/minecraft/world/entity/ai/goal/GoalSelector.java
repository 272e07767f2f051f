// Stand-in for the host's GoalSelector: runs goals by priority, a flag held by one running goal at a time.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(g -> g.priority));
    }

    /**
     * Stops running goals that can't continue, starts each goal that can be used and whose flags no
     * running goal of a lower number holds (stopping a higher-numbered holder), then ticks the running ones.
     */
    public void tick() {
        for (WrappedGoal g : goals) {
            if (g.running && !g.goal.canContinueToUse()) {
                stop(g);
            }
        }
        for (WrappedGoal g : goals) {
            if (!g.running && goals.stream().noneMatch(o -> blocks(o, g) && o.priority <= g.priority) && g.goal.canUse()) {
                goals.stream().filter(o -> blocks(o, g)).forEach(this::stop);
                g.running = true;
                g.goal.start();
            }
        }
        for (WrappedGoal g : goals) {
            if (g.running) {
                g.goal.tick();
            }
        }
    }

    private static boolean blocks(WrappedGoal running, WrappedGoal candidate) {
        return running.running && running != candidate
            && !Collections.disjoint(running.goal.getFlags(), candidate.goal.getFlags());
    }

    private void stop(WrappedGoal g) {
        g.running = false;
        g.goal.stop();
    }
}
