/*
 * Mutable holder for one card: score, color, type, a uid and whether the card is still in play.
 */
package com.briraren.utils;

import java.util.UUID;

public class Card {
    private String color;
    private String type;
    /**
     * Every new card gets a random UUID string, which setUid can replace.
     */
    private String uid = UUID.randomUUID().toString();
    private Integer score;
    /**
     * New cards start in play.
     */
    private boolean inPlay = true;

    public void setColor(String color) {
        this.color = color;
    }

    public void setInPlay(boolean inPlay) {
        this.inPlay = inPlay;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Integer getScore() {
        return score;
    }

    public String getColor() {
        return color;
    }

    public String getType () {
        return type;
    }

    /**
     * Leaves uid and inPlay at their field defaults.
     */
    public Card (Integer score, String color, String type) {
        super();
        this.score = score;
        this.color = color;
        this.type = type;
    }

    public boolean isInPlay() {
        return inPlay;
    }
}
