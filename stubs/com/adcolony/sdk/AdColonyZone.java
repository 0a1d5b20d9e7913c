// Stand-in for the AdColony SDK, which no reachable registry serves: only what this app calls. Requests are filled at once;
// a shown ad reports opened, the reward (when a reward listener came with its request) and closed.
package com.adcolony.sdk;

public class AdColonyZone {
}
