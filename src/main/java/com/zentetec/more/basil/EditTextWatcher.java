package com.zentetec.more.basil;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Formats an EditText while it is typed in. Type 1 (card number) splits the text into groups of
 * four separated by a space, e.g. "6222 0000 1111 2222"; readers strip the spaces again.
 */
public class EditTextWatcher implements TextWatcher {

	/** Card number, grouped by four. */
	public static final int TYPE_CARDNO = 1;

	private final int type;

	// True while this watcher edits the text itself, so its own changes are not formatted again.
	private boolean formatting;

	// Index of a separator space that the last change deleted on its own, or -1.
	private int deletedSpace = -1;

	public EditTextWatcher(int type) {
		this.type = type;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Only a single-character deletion of a space counts; pasting or replacing a selection
		// over it does not.
		deletedSpace = (count == 1 && after == 0 && s.charAt(start) == ' ') ? start : -1;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Types other than TYPE_CARDNO are left as typed.
		if (formatting || type != TYPE_CARDNO) {
			return;
		}
		formatting = true;
		// Deleting a separator deletes the character before it as well, otherwise the space
		// would be put back at once and backspace would not get past it.
		if (deletedSpace > 0 && deletedSpace <= s.length()) {
			// Index 0 has no character before it, which is why the check needs deletedSpace > 0.
			s.delete(deletedSpace - 1, deletedSpace);
		}
		deletedSpace = -1;
		for (int i = 0; i < s.length(); i++) {
			// Every fifth position (index 4, 9, 14) holds a space: "62220000" becomes "6222 0000".
			boolean separator = (i + 1) % 5 == 0;
			char c = s.charAt(i);
			if (separator && c != ' ') {
				// The insert moves the digit to i + 1, which the loop checks next.
				s.insert(i, " ");
			} else if (!separator && c == ' ') {
				s.delete(i, i + 1);
				// Step back so the character that moved into i is checked.
				i--;
			}
		}
		// No space is left at the end, so backspace removes a character.
		if (s.length() > 0 && s.charAt(s.length() - 1) == ' ') {
			s.delete(s.length() - 1, s.length());
		}
		formatting = false;
	}
}
