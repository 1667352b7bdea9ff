package cn.gartador.more;

final class UpdateCountLabelTaskSecond implements Runnable {
    final synActivity owner;

    UpdateCountLabelTaskSecond(synActivity owner) {
        this.owner = owner;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE, so the badge hides when empty.
     */
    @Override
    public final void run() {
        if (owner.cachedMessages.size() > 0) {
            owner.comeView.setVisibility(0);
        } else {
            owner.comeView.setVisibility(8);
        }
        owner.comeView.setText(owner.cachedMessages.size() + "");
    }
}
