package app.data.actions;

import app.data.model.TimeOfDay;

import storage.db.Database;

public final class InsertCartItemTransaction implements Database.Transaction {

    public final TimeOfDay item;

	@Override
    public final void execute(Database it) {
        // Writes item exactly as given; CartRepository.updateItem chooses its id beforehand.
        it.insertOrUpdate(item);
    }

	public InsertCartItemTransaction(TimeOfDay item) {
        this.item = item;
    }


}
