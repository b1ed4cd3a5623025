package com.aldera.lib.tariff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * State of the taximeter's machine: which way it bills now, what is left of the time included in
 * the boarding cost, the track driven so far and the parts of the fare.
 */
public final class TaximeterFsmState implements Serializable {
    /** Not started yet. */
    public static final int STOPPED = 0;
    /** Faster than the speed limit: kilometres are billed. */
    public static final int DISTANCE = 1;
    /** At or below the speed limit, or a time tariff: minutes are billed. */
    public static final int TIME = 2;
    /** Idle switched on by the driver: idle minutes are billed. */
    public static final int IDLE = 3;

    public int state = STOPPED;
    private final Inclusion inclusion = new Inclusion();
    private final Tracker tracker = new Tracker();
    private List<ExplanationItem> explanations = new ArrayList<>();

    public Inclusion getInclusion() {
        return inclusion;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public List<ExplanationItem> getExplanations() {
        return explanations;
    }

    public void setExplanations(List<ExplanationItem> explanations) {
        this.explanations = explanations;
    }

    /**
     * What the boarding cost still covers.
     */
    public static final class Inclusion implements Serializable {
        long freeTime;

        /**
         * Included ride time still left, ms; idle can be switched on only at 0.
         */
        public long getFreeTime() {
            return freeTime;
        }

        public void setFreeTime(long freeTime) {
            this.freeTime = Math.max(0, freeTime);
        }
    }

    /**
     * The fixes of the trip in the order they came.
     */
    public static final class Tracker implements Serializable {
        private final ArrayList<TrackInput> points = new ArrayList<>();

        public synchronized void add(TrackInput point) {
            points.add(point);
        }

        public synchronized List<TrackInput> toList() {
            return new ArrayList<>(points);
        }
    }
}
