/*
 * Stand-in for indexablerecyclerview's IndexableEntity: an item listed by an IndexableLayout,
 * grouped by the pinyin of its index text.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text the item is indexed and sorted by. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the pinyin the layout computed for the index text. */
    void setFieldPinyinIndexBy(String pinyin);
}
