package model;

import app.model.HideAdEvent;

/** Posted after a premium purchase; as a HideAdEvent it hides the ads. */
public final class PremiumPurchasedEvent extends HideAdEvent {
}
