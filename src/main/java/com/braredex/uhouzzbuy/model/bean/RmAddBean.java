package com.braredex.uhouzzbuy.model.bean;

/**
 * The living habits of the user's own roommate post, kept by the application while the app runs
 * (ZZApplication.rmAddBean): house situation, sleep, smoking, pets and cooking, as the server's codes.
 */
public class RmAddBean {
    public int houseSituation;
    public int sleepCondition;
    public int smokingStatus;
    public int mindPets;
    public int cookStatus;
}
